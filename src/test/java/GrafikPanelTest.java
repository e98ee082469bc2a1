/*
 * Checks GrafikPanel's drawing against the rule of a cyclic cellular automaton with twelve states.
 * The helper paints the panel into a 500×500 image and maps each pixel back to a state index
 * through the colour table. Two successive paints are compared cell by cell, so the test expects
 * each paint to show one generation further.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class GrafikPanelTest {

   // Die Farben der Zustaende 0 bis 11, wie GrafikPanel sie zeichnet.
   private static final List<Integer> FARBEN = Arrays.stream(new Color[] {
            Color.darkGray, Color.blue,     Color.cyan,
            Color.green,    Color.magenta,  Color.red,
            Color.lightGray,Color.pink,     Color.orange,
            Color.white,    Color.yellow,   Color.black})
         .map(Color::getRGB).collect(Collectors.toList());

   @Test
   public void jedeZelleFolgtDerRegelDesZyklischenAutomaten() {
      GrafikPanel tisch = new GrafikPanel(null);
      tisch.setSize(500, 500);
      int[][] erstes = zustaende(tisch);
      int[][] zweites = zustaende(tisch);
      boolean[] gesehen = new boolean[12];
      for (int i = 0; i < 500; i++) {
         for (int j = 0; j < 500; j++) {
            int k = erstes[i][j];
            // States wrap around, so state 11 is eaten by state 0.
            int naechster = (k + 1) % 12;
            gesehen[k] = true;
            // At the border the clamped index points back at the cell itself, whose state k never
            // equals naechster, so edge cells simply have fewer neighbours.
            boolean gefressen = erstes[Math.max(i - 1, 0)][j] == naechster
                  || erstes[Math.min(i + 1, 499)][j] == naechster
                  || erstes[i][Math.max(j - 1, 0)] == naechster
                  || erstes[i][Math.min(j + 1, 499)] == naechster;
            assertEquals("Zelle " + i + "," + j, gefressen ? naechster : k, zweites[i][j]);
         }
      }
      // Requiring every state to appear guards against a board that happens to pass the rule
      // trivially.
      for (int k = 0; k < 12; k++) {
         assertTrue("Zustand " + k + " fehlt", gesehen[k]);
      }
   }

   private static int[][] zustaende(GrafikPanel tisch) {
      BufferedImage bild = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
      Graphics g = bild.getGraphics();
      tisch.paint(g);
      g.dispose();
      int[][] zustand = new int[500][500];
      for (int x = 0; x < 500; x++) {
         for (int y = 0; y < 500; y++) {
            zustand[x][y] = FARBEN.indexOf(bild.getRGB(x, y));
            assertTrue("keine Zustandsfarbe bei " + x + "," + y, zustand[x][y] >= 0);
         }
      }
      return zustand;
   }
}
