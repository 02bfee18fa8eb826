/*
 * Scales a JPEG to a fixed 45 by 55 pixel RGB image and writes the result back as JPEG.
 */
package test;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ImageAffineTest {

    public static void main(String[] args) {
        try {
            BufferedImage img = ImageIO.read(new File("C:\\Users\\Public\\Pictures\\Sample Pictures\\Tulips.jpg"));

            BufferedImage dst = new BufferedImage(45, 55, BufferedImage.TYPE_INT_RGB); // Height and width of the scaled image
            Graphics2D g = dst.createGraphics();
            // Each axis is scaled on its own, so a 1000 by 500 source gets factors 0.045 and 0.11
            // and loses its aspect ratio; 45.0 avoids integer division.
            AffineTransform at = AffineTransform.getScaleInstance(45.0 / img.getWidth(), 55.0 / img.getHeight());

            g.drawRenderedImage(img, at);
            ImageIO.write(dst, "jpeg", new File("C:\\Users\\Public\\Pictures\\Sample Pictures\\Tulipsxxxppas.jpg"));
            System.out.println("done yaa");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
