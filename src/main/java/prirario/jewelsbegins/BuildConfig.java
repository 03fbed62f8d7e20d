package prirario.jewelsbegins;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
