/*
 * A fixed-size window places the automaton panel beside Start, Stop and weiter buttons and a
 * generation counter. A background thread loops on run(), requesting a repaint of the window every
 * 100 ms; each paint of the panel advances the automaton by one generation. Stop ends the loop
 * through the volatile OK flag. weiter starts a fresh thread on the same run() method, because a
 * finished thread cannot be started again. The buttons are enabled and disabled so that only the
 * action valid in the current state can be clicked.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class Kruemelmonster extends JFrame implements Runnable {

    /**
     * The constructor taking a layout argument is the one that fills the grid with random states.
     */
    private GrafikPanel Tisch = new GrafikPanel(null);
    private JButton jButton1 = new JButton();
    /**
     * Counts loop passes, that is repaint requests, and is shown as the generation number.
     */
    private int n = 0;
    volatile Thread th;
    private JLabel jLabel1 = new JLabel();
    private JButton jButton2 = new JButton();
    /**
     * Volatile so the worker thread sees a Stop pressed on the event thread.
     */
    private volatile boolean OK = true;
    private JButton jButton3 = new JButton();
    private JTextArea jTextArea1 = new JTextArea("");
    private JScrollPane jTextArea1ScrollPane =
            new JScrollPane(jTextArea1);
    private JLabel Ueberschrift = new JLabel();
    private JLabel jLabel2 = new JLabel();

    //Konstruktor
    public Kruemelmonster(String title) {
        super(title);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        int frameWidth = 797, frameHeight = 595;
        setSize(frameWidth, frameHeight);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window on the screen; on a screen 1920 pixels wide, x = (1920 - 797) / 2 =
        // 561.
        int x = (d.width - getSize().width) / 2;
        int y = (d.height - getSize().height) / 2;
        setLocation(x, y);

        Container cp = getContentPane();
        // With no layout manager, every component is positioned by its own setBounds call.
        cp.setLayout(null);

        //Grafikfeld ausgeben
        Tisch.setBounds(24, 24, 500, 500);
        // The 500 by 500 bounds match the grid size, so each cell maps to exactly one pixel.
        Tisch.setBackground(Color.WHITE);
        cp.add(Tisch);

        //Knopf für Start
        jButton1.setBounds(568, 168, 129, 41);
        jButton1.setText("Start");
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1_ActionPerformed(evt);
            }
        });
        jButton1.setFont(new Font("Dialog", Font.PLAIN, 11));
        cp.add(jButton1);

        //Anzeige der Generation
        jLabel1.setBounds(576, 224, 111, 20);
        jLabel1.setText("0. Generation");
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 13));
        jLabel1.setForeground(Color.BLACK);
        jLabel1.setEnabled(true);
        cp.add(jLabel1);

        //Knopf für Stop
        jButton2.setBounds(560, 264, 129, 41);
        jButton2.setText("Stop");
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton2_ActionPerformed(evt);
            }
        });
        jButton2.setEnabled(false);
        jButton2.setFont(new Font("Dialog", Font.PLAIN, 11));
        cp.add(jButton2);

        //Knopf für Weiter
        jButton3.setBounds(560, 320, 129, 41);
        jButton3.setText("weiter");
        jButton3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton3_ActionPerformed(evt);
            }
        });
        jButton3.setEnabled(false);
        jButton3.setFont(new Font("Dialog", Font.PLAIN, 11));
        cp.add(jButton3);

        //textbox für Hinweise
        jTextArea1ScrollPane.setBounds(552, 400, 161, 65);
        jTextArea1.setText("Eine Zelle im Zustand k frißt " +
                "(macht zu seinesgleichen) alle benachbarten Zellen.");
        jTextArea1.setLineWrap(true);
        jTextArea1.setBackground(new Color(12111845));
        jTextArea1.setWrapStyleWord(true);
        cp.add(jTextArea1ScrollPane);

        //Überschrift
        Ueberschrift.setBounds(536, 56, 227, 33);
        Ueberschrift.setText("zellulärer Automat");
        Ueberschrift.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 22));
        Ueberschrift.setHorizontalAlignment(SwingConstants.CENTER);
        Ueberschrift.setForeground(Color.MAGENTA);
        cp.add(Ueberschrift);

        //überschrift 2
        jLabel2.setBounds(552, 104, 187, 41);
        jLabel2.setText("Krümelmonster");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 24));
        jLabel2.setForeground(new Color(8388608));
        cp.add(jLabel2);

        setResizable(false);
        setVisible(true);

        // The thread is only created here and is started by the Start button.
        th = new Thread(this);
    }

    /**Schleife bis zum Stopknopf*/
    public void run() {

        // Once Stop sets OK to false, or weiter has started a newer thread, the loop ends after the
        // current pass and this thread finishes.
        while (OK && th == Thread.currentThread()) {
            //aktualiesiere Bild...
            repaint();
            //aktualisiere Zählern...
            n++;
            // Swing components must be changed on the event thread, so the label text is handed
            // over through invokeLater. The lambda reads n when it runs, which may already be a
            // later value.
            SwingUtilities.invokeLater(() -> jLabel1.setText("" + n + ". Generation"));
            //warte...
            try {
                // The pause limits the animation to roughly ten generations per second. An
                // interrupt just ends the pause early, and the loop condition is checked again.
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    /**Startknopf*/
    public void jButton1_ActionPerformed(ActionEvent evt) {
        // A Thread can be started only once. Disabling Start afterwards prevents a second call,
        // which would throw IllegalThreadStateException.
        th.start();
        jButton2.setEnabled(true);
        jButton1.setEnabled(false);
    }

    /**Stopknopf*/
    public void jButton2_ActionPerformed(ActionEvent evt) {
        // The running loop notices this only after its current pass and pause.
        OK = false;
        jButton3.setEnabled(true);
        jButton2.setEnabled(false);
    }

    /**Weiterknopf*/
    public void jButton3_ActionPerformed(ActionEvent evt) {
        OK = true;
        // Assigning the new thread to th also makes an older thread that is still pausing fail its
        // th check and exit, so only one loop keeps running.
        th = new Thread(this);
        th.start();
        jButton2.setEnabled(true);
        jButton3.setEnabled(false);
    }

    public static void main(String[] args) {
        // The constructor builds the window and makes it visible; the animation waits for Start.
        new Kruemelmonster("Kruemelmonster");
    }
}
