/*
 * Runs and draws a cyclic cellular automaton with 12 states on a 500 by 500 grid. Each call to
 * paintComponent computes one generation: every cell that has a direct neighbour holding its
 * successor state takes that state. The new grid is then drawn one pixel per cell and copied back
 * as the starting point for the next call. Because painting advances the grid, any repaint,
 * including a system-triggered one, moves the automaton forward by one generation.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

public class GrafikPanel extends JPanel {

   //Variablen-Definitionen
   private int breite = 1,
               hoehe = 1,
               i, j;

   /**
    * Scratch coordinates of the neighbour being checked, overwritten for each of the four
    * directions.
    */
   int neighbourI, neighbourJ;
   /**
    * alt holds the previous generation and is only read during the update, while neu receives the
    * next one, so all cells change at the same time; both are indexed [x][y].
    */
   private byte[][] alt = new byte[500][500];
   private byte[][] neu = new byte[500][500];
   // Liste von Farben fuer die 12 Zustaende:
   private Color[] farbe = {Color.darkGray, Color.blue,     Color.cyan,
                            Color.green,    Color.magenta,  Color.red,
                            Color.lightGray,Color.pink,     Color.orange,
                            Color.white,    Color.yellow,   Color.black};

   /**
    * Fills both grids with the same random states so that the first paint starts from a full
    * field.
    */
   public GrafikPanel(LayoutManager layout) {
      super();

      addComponentListener(new ComponentAdapter() {
         public void componentResized(ComponentEvent evt) {
            grafikPanelResized(evt);
         }
      });
      setPreferredSize(new Dimension(breite, hoehe));

      // Netz zufaellig initialisieren:
      for (i=0; i<500; i++) {
           for (j=0; j<500; j++) {
               // Math.random() lies in [0,1), so the product truncates to a state from 0 to 11.
               neu[i][j] = (byte)(Math.random()*12);
               alt[i][j] = neu[i][j];
           }
      }
   }

   public GrafikPanel(int breite, int hoehe) {
      this.breite = breite;
      this.hoehe = hoehe;
      addComponentListener(new ComponentAdapter() {
         public void componentResized(ComponentEvent evt) {
            grafikPanelResized(evt);
         }
      });
      setPreferredSize(new Dimension(breite, hoehe));
   }

   /**
    * Keeps breite and hoehe in step with the panel's actual size.
    */
   private void grafikPanelResized(ComponentEvent evt) {
      breite = getWidth();
      hoehe = getHeight();
   }

   //Die Beschreibung des eigentlichen Zeichnens
   public void paintComponent(Graphics g) {
   	super.paintComponent(g);
      // alt nach neu kopieren und neuen Zustand berechnen:
      for (i=0; i<500; i++) {
          for (j=0; j<500; j++) {
              // Starting from the old state means a cell keeps it when no neighbour holds its
              // successor.
              neu[i][j] = alt[i][j];
              // suche Umgebung ab nach k+1 -Zellen ...
              //            links:
              neighbourI = (i > 0 ) ? i - 1 : 0;
              neighbourJ = j;
              // The successor of state k is (k+1) % 12, so the states wrap around; for example a
              // cell in state 11 is taken over by a neighbour in state 0. At the border the
              // neighbour index is clamped to the cell itself, which never matches, so edge cells
              // simply have fewer neighbours.
              if (alt[neighbourI][neighbourJ] == (alt[i][j] + 1) % 12) {
                  neu[i][j] = alt[neighbourI][neighbourJ];
              }
              //         rechts:
              neighbourI = (i < 499) ? i + 1 : i;
              neighbourJ = j;
              if (alt[neighbourI][neighbourJ] == (alt[i][j] + 1) % 12) {
                  neu[i][j] = alt[neighbourI][neighbourJ];
              }
              //     unten:
              neighbourJ = (j < 499) ? j + 1 : j;
              neighbourI = i;
              if (alt[neighbourI][neighbourJ] == (alt[i][j] + 1) % 12) {
                  neu[i][j] = alt[neighbourI][neighbourJ];
              }
              //          oben:
              neighbourJ = (j > 0) ? j - 1 : j;
              neighbourI = i;
              if (alt[neighbourI][neighbourJ] == (alt[i][j] + 1) % 12) {
                  neu[i][j] = alt[neighbourI][neighbourJ];
              }
          }
      }
      // neues Netz auf den Bildschirm zeichnen:
      for (i=0; i<500; i++) {
          for (j=0; j<500; j++) {
              // Each state indexes farbe, so states must stay within 0 to 11, matching the length
              // of the colour list.
              g.setColor(farbe[neu[i][j]]);
              // A line from a point to itself draws the single pixel at x = i, y = j.
              g.drawLine(i,j,i,j);
              // Copies the result back into alt so the next paint continues from this generation.
              alt[i][j] = neu[i][j];
          }
      }

   }

}
