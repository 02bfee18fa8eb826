/*
 * Swing window for compiling and running Java source typed at run time. The upper text area holds
 * the source, preset to a class test.Test whose static block and constructor each print a line,
 * and the text field holds the class name. A button click passes both to javaRun through
 * getJavaFileObject, compile and runIt, in that order. It then separately loads the named class
 * through a fresh URLClassLoader rooted at the file system root, instantiates it and prints the
 * instance.
 */
package test;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

public class JavaRunFrm extends javax.swing.JFrame {

    /** Creates new form JavaRunFrm */
    public JavaRunFrm() {
        // initComponents ends with pack, so setSize afterwards overrides the packed size; the
        // frame is shown only once fully built.
        initComponents();
        this.setSize(544, 470);
        this.setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea2 = new javax.swing.JTextArea();
        jButton1 = new javax.swing.JButton();
        jTextField1 = new javax.swing.JTextField();

        // Closing the window ends the whole JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jTextArea1.setTabSize(4);
        // The package and class declared here must agree with the text field, whose value is both
        // passed with this source and later loaded by name.
        jTextArea1.setText("package test; \n\npublic class Test { \n\tstatic { \n\t\tSystem.out.println(\"hello\"); \n\t} \n\n"
                +"  \tpublic Test() { \n"
                +"   \t\tSystem.out.println(\"world\"); \n"
                +"\t} \n"
                +"}\n"
                
                );
        jScrollPane1.setViewportView(jTextArea1);

        jTextArea2.setColumns(20);
        jTextArea2.setRows(5);
        jScrollPane2.setViewportView(jTextArea2);

        jButton1.setText("jButton1");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Must be a fully qualified binary name; the default matches the sample source.
        jTextField1.setText("test.Test");
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 350, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jTextField1)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 122, Short.MAX_VALUE)
                                .addComponent(jButton1))))
                    .addComponent(jScrollPane1))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 244, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton1)))
                .addContainerGap(27, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Trimmed so stray spaces do not break the class lookup.
        String clsName = jTextField1.getText().trim();
        
        javax.tools.JavaFileObject file = javaRun.getJavaFileObject(clsName, jTextArea1.getText());
        Iterable<? extends javax.tools.JavaFileObject> files = java.util.Arrays.asList(file);
        javaRun.compile(files);
        
                
               {
               
               javaRun.runIt();
               }         
              
        {
        
        try {
            String classOutputFolder = "/";
 
            File classOutputFolderPath =
       new File(classOutputFolder);
 
            // A directory URL ends in a slash, so the loader searches it as a class folder; it
            // asks its parent first, so a same-named class on the application class path wins.
            URL url = classOutputFolderPath.toURL();
 
            URL[] urls = new URL[]{url};
 
            // A new loader on each click can define the class again instead of reusing a copy held
            // by an earlier loader.
            ClassLoader loader = new URLClassLoader(urls);
 
            Class thisClass = loader.loadClass(clsName);
 
            // loadClass does not initialise the class; newInstance does, so the sample's static
            // block runs here just before its constructor, and any failure is dropped by the empty
            // catch.
            Object returnObject = thisClass.newInstance();
 
            // Prints toString, which for the sample is the class name and hash code.
            System.out.println(returnObject);
 
            
        } catch (Exception e) {
        }
 
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
    }//GEN-LAST:event_jTextField1ActionPerformed

    /**
     * Instance field initialisers run before the constructor body, so javaRun exists before
     * initComponents registers the button listener.
     */
    JavaRunAgainx javaRun=  new JavaRunAgainx();    
    
    
        
    public static void main(String args[]) {
        // Builds the frame on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new JavaRunFrm();
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextArea jTextArea2;
    private javax.swing.JTextField jTextField1;
    // End of variables declaration//GEN-END:variables
}
