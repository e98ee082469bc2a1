/*
 * Drives the Kruemelmonster window through its label, which shows "n. Generation", and its Start,
 * Stop and weiter buttons, checking their enabled states after each click. Clicks run on the event
 * dispatch thread through invokeAndWait, while the test thread polls the label until the count
 * moves. A third test runs the program in its own JVM to check that closing the window during a
 * run ends the process with exit code 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class KruemelmonsterTest {

    private Kruemelmonster fenster;

    /**
     * Disposing after each test stops earlier windows from counting as visible when starten
     * searches Frame.getFrames for the next one.
     */
    @After
    public void fensterSchliessen() throws Exception {
        if (fenster != null) {
            SwingUtilities.invokeAndWait(fenster::dispose);
        }
    }

    @Test
    public void programmstartZeigtNullteGeneration() {
        starten();
        assertNotNull(finde(JLabel.class, "0. Generation"));
        assertTrue(finde(JButton.class, "Start").isEnabled());
        assertFalse(finde(JButton.class, "Stop").isEnabled());
        assertFalse(finde(JButton.class, "weiter").isEnabled());
    }

    @Test
    public void startStopUndWeiter() throws Exception {
        starten();
        JLabel zaehler = finde(JLabel.class, "0. Generation");
        JButton start = finde(JButton.class, "Start");
        JButton stop = finde(JButton.class, "Stop");
        JButton weiter = finde(JButton.class, "weiter");

        klicke(start);
        assertTrue(warteBis(() -> generation(zaehler) >= 2));
        assertFalse(start.isEnabled());
        assertTrue(stop.isEnabled());

        klicke(stop);
        // Joining th shows that Stop really halts the worker. The empty invokeAndWait then runs
        // any label updates already queued on the event thread before the count is read, so the
        // 300 ms check sees no later change.
        fenster.th.join(5000);
        assertFalse(fenster.th.isAlive());
        SwingUtilities.invokeAndWait(() -> { });
        int gestoppt = generation(zaehler);
        Thread.sleep(300);
        assertEquals(gestoppt, generation(zaehler));
        assertFalse(stop.isEnabled());
        assertTrue(weiter.isEnabled());

        klicke(weiter);
        // After weiter the count must move on beyond the stopped generation.
        assertTrue(warteBis(() -> generation(zaehler) != gestoppt));
        assertTrue(generation(zaehler) > gestoppt);
        assertTrue(stop.isEnabled());
        klicke(stop);
    }

    @Test
    public void schliessenBeendetLaufendesProgramm() throws Exception {
        // The child JVM reuses this class path and runs main below. If it has not ended after 10
        // seconds, waitFor returns false, and destroyForcibly in the finally block kills any child
        // left running.
        Process kind = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "KruemelmonsterTest")
                .inheritIO().start();
        try {
            assertTrue(kind.waitFor(10, TimeUnit.SECONDS));
            assertEquals(0, kind.exitValue());
        } finally {
            kind.destroyForcibly();
        }
    }

    /** Im Kindprozess: startet das Programm, drueckt Start und schliesst das Fenster. */
    public static void main(String[] args) throws Exception {
        KruemelmonsterTest test = new KruemelmonsterTest();
        test.starten();
        JLabel zaehler = test.finde(JLabel.class, "0. Generation");
        test.klicke(test.finde(JButton.class, "Start"));
        if (!warteBis(() -> generation(zaehler) > 0)) {
            throw new AssertionError("keine Generation");
        }
        // The close arrives as a WINDOW_CLOSING event while the worker is still counting, so the
        // child's exit depends on how the program reacts to it.
        SwingUtilities.invokeAndWait(() -> test.fenster.dispatchEvent(
                new WindowEvent(test.fenster, WindowEvent.WINDOW_CLOSING)));
    }

    private void starten() {
        Kruemelmonster.main(new String[0]);
        for (Frame f : Frame.getFrames()) {
            // If several frames match, the last one found is kept.
            if (f instanceof Kruemelmonster && f.isVisible() && f.getTitle().equals("Kruemelmonster")) {
                fenster = (Kruemelmonster) f;
            }
        }
        assertNotNull(fenster);
    }

    private <T extends JComponent> T finde(Class<T> art, String text) {
        return finde(fenster.getContentPane(), art, text);
    }

    private static <T extends JComponent> T finde(Container behaelter, Class<T> art, String text) {
        for (Component c : behaelter.getComponents()) {
            // The text is read as a label's or a button's, so art must be one of these kinds. The
            // search is depth-first and returns the first match, or null.
            if (art.isInstance(c) && text.equals(c instanceof JLabel
                    ? ((JLabel) c).getText() : ((AbstractButton) c).getText())) {
                return art.cast(c);
            }
            if (c instanceof Container) {
                T gefunden = finde((Container) c, art, text);
                if (gefunden != null) {
                    return gefunden;
                }
            }
        }
        return null;
    }

    private void klicke(JButton knopf) throws Exception {
        SwingUtilities.invokeAndWait(knopf::doClick);
    }

    private static int generation(JLabel zaehler) {
        String text = zaehler.getText();
        // For example, "12. Generation" yields 12.
        return Integer.parseInt(text.substring(0, text.indexOf(". Generation")));
    }

    private static boolean warteBis(BooleanSupplier bedingung) throws InterruptedException {
        // Polls every 10 ms for up to five seconds, then tests once more after the deadline.
        for (long ende = System.nanoTime() + 5_000_000_000L; System.nanoTime() < ende; ) {
            if (bedingung.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return bedingung.getAsBoolean();
    }
}
