/*
 * Holds four int constants, 0 to 3, naming content-selection modes.
 */
package beltenex.quotes.widget;

public class WidgetManager
{
    public static final int CONTENT_ALL = 0;
    public static final int CONTENT_FAVES = 1;
    public static final int CONTENT_FILTERED = 2;
    public static final int CONTENT_QOD = 3;
}
