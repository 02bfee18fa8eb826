/*
 * Compiles Java source held in strings and then loads and instantiates the resulting class. Calls
 * must come in order: getJavaFileObject wraps the source and records the class name, compile
 * writes class files into a temporary folder and sets the compiled flag, and runIt loads the
 * recorded class from that folder, creates an instance and prints it. The name, folder and flag
 * are instance state, so one object serves one compile-and-run sequence at a time.
 */
package test;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

public class JavaRunAgainx {

    private String classOutputFolder;
    private String clsName;
    private boolean compiled;

    public JavaFileObject getJavaFileObject(String clsName, final String code) {
        this.clsName = clsName;
        return new SimpleJavaFileObject(URI.create("string:///" + clsName.replace('.', '/') + JavaFileObject.Kind.SOURCE.extension),
                JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return code;
            }
        };
    }

    public void compile(Iterable<? extends JavaFileObject> files) {
        // Reset first so a failed or throwing compile stops runIt, even after an earlier
        // successful compile left class files in the same folder.
        compiled = false;
        try {
            if (classOutputFolder == null) {
                // The folder is created once and reused by later compiles on this object.
                classOutputFolder = Files.createTempDirectory("javarun").toString();
            }
            JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
            // The null writer sends compiler diagnostics to System.err; call() reports whether
            // compilation succeeded.
            compiled = compiler.getTask(null, null, null, Arrays.asList("-d", classOutputFolder), null, files).call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void runIt() {
        if (!compiled) {
            return;
        }
        try {
            URL[] urls = new URL[]{new File(classOutputFolder).toURI().toURL()};
            // loadClass asks the parent (system) loader first, so the output folder only supplies
            // classes not already on the classpath.
            ClassLoader loader = new URLClassLoader(urls);
            Class thisClass = loader.loadClass(clsName);
            // newInstance needs an accessible no-argument constructor; println then prints the
            // object's toString, by default "name@hash".
            Object returnObject = thisClass.newInstance();
            System.out.println(returnObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
