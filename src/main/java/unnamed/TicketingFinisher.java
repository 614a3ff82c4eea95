/*
 * Login-dialog listener for the ticketing screen, plus two static helpers for subtitle text. A
 * completed login refreshes ticketing through AppSettings. A cancelled login finishes the screen
 * only when it has nothing to show: no tickets at top level, no ticket groups otherwise. The
 * no-argument constructor leaves ticketing unset, so onLogin and onCancel need the other one.
 * readFile and parseSubtitles need no instance.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;

public final class TicketingFinisher implements LoginDialog.LoginDialogListener{

	private ActivityTicketing ticketing;
	
	public TicketingFinisher(ActivityTicketing ticketing){
		this.ticketing = ticketing;
	}
	
	public static ArrayList<SubtitleEntry> parseSubtitles(String[] blocks) {
		ArrayList<SubtitleEntry> subtitleEntries = new ArrayList<SubtitleEntry>();
		try {

			subtitleEntries = new ArrayList<SubtitleEntry>();
			SubtitleEntry subtitleEntry = null;
			for (String str : blocks) {
				new SubtitleEntry();
				subtitleEntry = new SubtitleEntry();
				String lines[] = str.split("\n");
				String timestamps[] = lines[1].split("-->");
				subtitleEntry.index = Integer.parseInt(lines[0]);
				subtitleEntry.startTime = SubtitleEntry
						.parseTimestamp(timestamps[0]);
				subtitleEntry.endTime = SubtitleEntry
						.parseTimestamp(timestamps[1]);
				subtitleEntry.text = lines[2];
				subtitleEntries.add(subtitleEntry);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subtitleEntries;
		
	}
	
	/**
	 * Appends "\n" after every line, so non-empty output ends with a newline; on an IOException,
	 * returns whatever was read before it.
	 */
	public static String readFile(String path) {
		File file = new File(path);
		StringBuilder text = new StringBuilder();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(file));
			String line;
			while ((line = br.readLine()) != null) {
				text.append(line);
				text.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		return text.toString();
	}

	public TicketingFinisher() {
	}
	
	@Override
	public void onLogin() {
		AppSettings.refreshTicketing(ticketing);
		
	}
	@Override
	public void onCancel() {
		if (ActivityTicketing.isTopLevel(ticketing)) {
			if (ActivityTicketing.getTickets(ticketing) == null || ActivityTicketing.getTickets(ticketing).size() == 0) {
				ticketing.finish();
			}
		} else {
			if (ActivityTicketing.getTicketGroups(ticketing) == null || ActivityTicketing.getTicketGroups(ticketing).size() == 0) {
				ticketing.finish();

			}
		}
		
	}

}
