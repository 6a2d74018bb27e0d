package config;

/**
 * App settings. Tests and the launcher point baseUrl at the server the app talks to.
 */
public final class AppConfig {
    public static String baseUrl = "http://127.0.0.1/";
    public static boolean wishlistEnabled = true;
}
