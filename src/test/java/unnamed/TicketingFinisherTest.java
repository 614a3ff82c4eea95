/*
 * Tests TicketingFinisher.parseSubtitles on SRT blocks. It also checks that
 * TicketingFinisher.readFile and TicketStorage.readFile both close their file, by searching this
 * process's Linux descriptor links in /proc/self/fd for the file's resolved path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketingFinisherTest {

	/** SRT blocks (as the player splits a file at blank lines) give cues timed in ms, their HTML kept. */
	@Test
	public void subtitleBlocksGiveTimedCues() {
		String srt = "1\n00:00:01,000 --> 00:00:04,500\nA seller describes the goods <i>as they are</i>.\n\n"
				+ "12\n01:02:03,004 --> 01:02:05,000\nLater\n";
		// Splitting at blank lines gives one block per cue; the last block keeps its trailing
		// newline.
		ArrayList<SubtitleEntry> cues = TicketingFinisher.parseSubtitles(srt.split("\n\n"));
		assertEquals(2, cues.size());
		assertEquals(1000, cues.get(0).startTime);
		assertEquals(4500, cues.get(0).endTime);
		assertEquals("A seller describes the goods <i>as they are</i>.", cues.get(0).text);
		// The index comes from the block's first line, 12, not from its position in the array.
		assertEquals(12, cues.get(1).index);
		// 01:02:03,004 is 3600000 + 120000 + 3000 + 4 = 3723004 ms.
		assertEquals(3723004, cues.get(1).startTime);
		assertEquals(3725000, cues.get(1).endTime);
	}

	/** Whether this process holds the file open (Linux lists its descriptors in /proc/self/fd). */
	private static boolean isOpen(File file) throws IOException {
		// toRealPath resolves links in the temp path so that it can equal the resolved targets of
		// the descriptor links.
		Path path = file.toPath().toRealPath();
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				// A descriptor closed after the listing makes readSymbolicLink throw; that
				// descriptor is skipped.
				if (Files.readSymbolicLink(fd.toPath()).equals(path)) {
					return true;
				}
			} catch (IOException closedMeanwhile) {
			}
		}
		return false;
	}

	/** A subtitle file (the player) and a details file (the media summary) are closed once read. */
	@Test
	public void aReadFileIsClosedAgain() throws Exception {
		File file = File.createTempFile("subtitle", ".srt");
		Files.write(file.toPath(), "1\nText".getBytes("UTF-8"));
		// The file has no final newline, yet the result ends with one, so the read adds a newline
		// after each line.
		assertEquals("1\nText\n", TicketingFinisher.readFile(file.getPath()));
		assertFalse(isOpen(file));
		assertEquals("1\nText\n", TicketStorage.readFile(file.getPath()));
		assertFalse(isOpen(file));
		file.delete();
	}
}
