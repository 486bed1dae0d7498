package valrorio.hub;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.mobileapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "client";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.2.2";
  public static final String SERVER_URL = "https://mobile-api.example/api/";
  public static final String AUTHORITY = "https://login.microsoftonline.com/common";
  public static final String CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String REDIRECT_URI = "exampleapp://com.example.mobileapp";
  public static final String RESOURCE_ID = "YOUR_RESOURCE_ID";
  public static final String SENDER_ID = "YOUR_SENDER_ID";
}
