/*
 * Holds one timed text entry and converts timestamps to milliseconds.
 */
package unnamed;

public final class SubtitleEntry {

	public int index;
	public String text;
	public long startTime;
	public long endTime;

	/**
	 * For "01:02:03,456" this gives 3600000 + 120000 + 3000 + 456 = 3723456; a missing colon part
	 * or comma throws.
	 */
	public static long parseTimestamp(String timeString) {
        String[] timeParts = timeString.split(":");
        long hours          = Long.parseLong(timeParts[0].trim());
        long minutes        = Long.parseLong(timeParts[1].trim());
        long seconds        = Long.parseLong(timeParts[2].split(",")[0].trim());
        long milliseconds   = Long.parseLong(timeParts[2].split(",")[1].trim());
        return hours * 60L * 60L * 1000L + minutes * 60L * 1000L + seconds * 1000L + milliseconds;
    }

}
