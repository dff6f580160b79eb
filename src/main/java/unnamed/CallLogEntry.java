/*
 * Holds one call-log record (number, duration, type, date) plus daily, weekly and monthly counters
 * and durations that this class never updates. toString prints all of them.
 */
package unnamed;

public class CallLogEntry {
	public String number = null;
	public final int duration;
	public final int type;
	public final long date;
	public int dailyCounter = 0;
	public int weeklyCounter = 0;
	public int monthlyCounter = 0;
	public int dailyDuration = 0;
	public int weeklyDuration = 0;
	public int monthlyDuration = 0;
	/**
	 * Starts at -1, and nothing in this class changes it.
	 */
	public int timeSpanIndicator = -1;

	/**
	 * This form sets duration, type and date to -1 and leaves number null.
	 */
	public CallLogEntry()
	{
		duration = -1;
		type = -1;
		date = -1L;
	}

	public CallLogEntry(int duration, int type, String number, long date)
	{
		this.number = number;
		this.duration = duration;
		this.type = type;
		this.date = date;
	}

	@Override
	public final String toString()
	{
		// restCounter is written as a fixed 0 because the class has no such field. The date and
		// the closing brace are handed to the helper to append.
		return AdsLogUtil.appendLongAndChar(new StringBuilder("CallLogObject{dailyCounter=").append(dailyCounter).append(", weeklyCounter=").append(weeklyCounter).append(", monthlyCounter=").append(monthlyCounter).append(", restCounter=0, dailyDuration=").append(dailyDuration).append(", weeklyDuration=").append(weeklyDuration).append(", monthlyDuration=").append(monthlyDuration).append(", timeSpanIndicator=").append(timeSpanIndicator).append(", number='").append(number).append("', duration=").append(duration).append(", type=").append(type).append(", date="), date, '}');
	}
}
