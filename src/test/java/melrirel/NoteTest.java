/*
 * Tests note playback in four ways. Each button must hand its own file name to the tuner's wav
 * player. A click on the event thread must loop the clip until the stop dialog is closed, then
 * free the audio line and the file. A missing file must only be printed. Each shipped file must
 * match its string's pitch, found by counting zero crossings. FILES and PITCHES are parallel
 * arrays in string order, shared by the button test and the pitch test.
 */
package melrirel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class NoteTest {

    /**
     * The note files of the strings E A D G B e, and the standard-tuning pitch of each.
     */
    static final String[] FILES = {"noteE.wav", "noteA.wav", "noteD.wav", "noteG.wav", "noteB.wav", "noteLittle.wav"};
    /**
     * PITCHES[i], in hertz, belongs to FILES[i]; the pitch test allows one percent either way,
     * e.g. 82.41 ± 0.8241.
     */
    static final double[] PITCHES = {82.41, 110.00, 146.83, 196.00, 246.94, 329.63};

    @Test
    void eachButtonPlaysItsOwnFile() {
        MelriRel tuner = new MelriRel();
        List<String> asked = new ArrayList<>();
        // With the player replaced by a recorder, clicks only log the requested path, so no sound
        // plays and no dialog blocks the loop.
        tuner.wav = new PlayWav() {
            @Override
            public void playWav(String wavLocation) {
                asked.add(wavLocation);
            }
        };
        try {
            for (JButton button : List.of(tuner.buttonE, tuner.buttonA, tuner.buttonD, tuner.buttonG, tuner.buttonB, tuner.buttonLittle)) {
                button.doClick();
            }
        } finally {
            tuner.frame.dispose();
        }
        // Comparing in order with FILES checks both the mapping and that each click asked for
        // exactly one file.
        assertEquals(List.of(FILES), asked);
    }

    /**
     * A click on the event thread, as a user's, opens and loops the clip and waits on the
     * dialog; closing the dialog lets the click return, with the clip's line and the file
     * released.
     */
    @Test
    void clickPlaysNoteUntilDialogIsClosed() throws Exception {
        MelriRel tuner = new MelriRel();
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Anything the playback writes to the error stream fails the test at the end, so stderr is
        // captured before the click.
        System.setErr(new PrintStream(errors, true));
        try {
            CountDownLatch returned = new CountDownLatch(1);
            // The latch counts down only after doClick returns, which cannot happen while the
            // dialog is open.
            SwingUtilities.invokeLater(() -> {
                tuner.buttonA.doClick();
                returned.countDown();
            });
            JOptionPane pane = (JOptionPane) waitForDialog().getContentPane().getComponent(0);
            assertEquals("press enter to stop playing note", pane.getMessage());
            // A count still at 1 while the dialog shows proves the click is blocked on it.
            assertEquals(1, returned.getCount());

            // Setting the pane's value on the event thread closes the dialog as choosing OK would.
            SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
            assertTrue(returned.await(10, TimeUnit.SECONDS));
            // Once the click has returned, no mixer may keep a source line, which shows the clip
            // was closed.
            for (Mixer.Info mixer : AudioSystem.getMixerInfo()) {
                assertEquals(0, AudioSystem.getMixer(mixer).getSourceLines().length, mixer.getName());
            }
            // /proc/self/fd lists this process's open descriptors on Linux; none may still resolve
            // to noteA.wav.
            for (File fd : new File("/proc/self/fd").listFiles()) {
                assertFalse(fd.getCanonicalPath().endsWith("noteA.wav"));
            }
        } finally {
            System.setErr(err);
            tuner.frame.dispose();
        }
        assertEquals("", errors.toString());
    }

    @Test
    void missingFileIsReportedWithoutDialog() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // A dialog would block the call, so returning in time shows that none was opened.
            assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new PlayWav().playWav("noSuchNote.wav"));
        } finally {
            System.setOut(out);
        }
        // The message must be the only output; trimming drops the line ending.
        assertEquals("Cant find file", printed.toString().trim());
    }

    /**
     * Counts the upward zero crossings of each shipped file, so a file saved under the wrong
     * name or at the wrong pitch is caught.
     */
    @Test
    void eachFileHasItsStringsPitch() throws Exception {
        for (int i = 0; i < FILES.length; i++) {
            try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(FILES[i]))) {
                AudioFormat format = in.getFormat();
                // The decoding below reads mono 16-bit little-endian samples, so the format is
                // checked first.
                assertEquals(1, format.getChannels());
                assertEquals(16, format.getSampleSizeInBits());
                assertFalse(format.isBigEndian());

                byte[] bytes = in.readAllBytes();
                int first = -1;
                int last = -1;
                // periods starts at -1 because the first upward crossing only opens the first
                // period; crossings at samples 100, 635 and 1170 give 2 periods.
                int periods = -1;
                short previous = 0;
                for (int n = 0; n < bytes.length / 2; n++) {
                    // The low byte is masked to stay unsigned while the high byte keeps its sign,
                    // giving the signed sample.
                    short sample = (short) ((bytes[2 * n] & 0xff) | (bytes[2 * n + 1] << 8));
                    // An upward crossing is a step from a negative sample to zero or above.
                    if (previous < 0 && sample >= 0) {
                        if (first < 0) {
                            first = n;
                        }
                        last = n;
                        periods++;
                    }
                    previous = sample;
                }
                // Whole periods divided by the time from first to last crossing; at 44100 samples
                // per second, 2 periods over 1070 samples give about 82.43 Hz.
                double pitch = periods * format.getSampleRate() / (last - first);
                assertEquals(PITCHES[i], pitch, PITCHES[i] / 100, FILES[i]);
            }
        }
    }

    /**
     * Polls the open windows up to 100 times, 100 ms apart, for about ten seconds, and returns the
     * first JDialog that is showing; fail throws, so its return value is never used.
     */
    private static JDialog waitForDialog() throws InterruptedException {
        for (int tries = 0; tries < 100; tries++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(100);
        }
        return fail("no dialog was shown");
    }
}
