package macro.hd.wallpapers.Utilily;

public class DateTimeUtils  {

    /**
     * Exception raised when a error has occurred in a date format
     */
    public static class DateFormatException extends Exception { }

}
