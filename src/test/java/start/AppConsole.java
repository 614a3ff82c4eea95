/*
 * Lets a person drive the app from a terminal. main runs this class through JUnitCore, so the
 * Robolectric runner sets up the app before run() begins. The test starts the server, launches the
 * launcher activity, then reads standard input line by line, turns each command into a Host action
 * and prints the screen after it. main exits with status 1 if the test failed, after printing each
 * failure's trace to standard error.
 */
package start;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the app's launcher activity under Robolectric, driven by commands typed on standard
 * input; the screen is printed after each (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {

	private static final String HELP = "commands: click ID | longclick ID [ROW] | type ID TEXT | item ID ROW | swipe ID left|right"
			+ " | back | menu | outside | wait MS | screen | quit";

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppConsole.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Host host = new Host().withServer();
		host.launch();
		System.out.println(HELP);
		System.out.print(host.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// Input ends either at end of stream or with quit; only quit stops the host.
		while ((line = in.readLine()) != null) {
			// The line is split into at most three words, so a typed text keeps its spaces: "type
			// note hello there" gives note and "hello there".
			String[] words = line.trim().split("\\s+", 3);
			if (words[0].isEmpty()) {
				continue;
			}
			try {
				switch (words[0]) {
					case "click":
						// A name of several words is joined back together, so "click Sign in"
						// clicks the text "Sign in".
						host.click(words.length > 2 ? words[1] + " " + words[2] : words[1]);
						break;
					case "longclick":
						// Without a row number, -1 tells Host to long-press the view itself.
						host.longClick(words[1], words.length > 2 ? Integer.parseInt(words[2]) : -1);
						break;
					case "type":
						host.type(words[1], words.length > 2 ? words[2] : "");
						break;
					case "item":
						host.item(words[1], Integer.parseInt(words[2]));
						break;
					case "swipe":
						// Any direction other than "right" swipes left.
						host.swipe(words[1], words.length > 2 && words[2].equals("right"));
						break;
					case "back":
						host.back();
						break;
					case "menu":
						host.menu();
						break;
					case "outside":
						host.outside();
						break;
					case "wait":
						host.waitFor(Long.parseLong(words[1]));
						break;
					// screen does nothing here, so control falls through to the print below.
					case "screen":
						break;
					case "quit":
						host.stop();
						return;
					default:
						System.out.println(HELP);
						// continue skips printing the screen after an unknown command.
						continue;
				}
			} catch (RuntimeException e) {
				// A failed action, such as a missing view, a missing word or a bad number, is
				// printed and the loop goes on.
				System.out.println("!! " + e);
			}
			System.out.print(host.screen());
		}
	}
}
