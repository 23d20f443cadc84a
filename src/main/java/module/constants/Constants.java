package module.constants;

public class Constants {

	/**
	 * Sent as the hd query parameter of AUTHORIZE_URL.
	 */
	public static final String DOMAIN = "company.example";
	public static final String OAUTH_CALLBACK_HOST = "callback";
	public static final String ENCODING = "UTF-8";
	public static final String CONSUMER_KEY = "anonymous";
	public static final String CONSUMER_SECRET = "anonymous";

	public static final String OAUTH_CALLBACK_SCHEME = "x-oauthflow";
	public static final String OAUTH_CALLBACK_URL = Constants.OAUTH_CALLBACK_SCHEME
			+ "://" + Constants.OAUTH_CALLBACK_HOST;

	/**
	 * Same base string as METAFEED_URL_BASE.
	 */
	public static final String SCOPE_CALENDAR = "https://www.google.com/calendar/feeds/";

	public static final String REQUEST_URL = "https://www.google.com/accounts/OAuthGetRequestToken";

	public static final String ACCESS_URL = "https://www.google.com/accounts/OAuthGetAccessToken";

	public static final String AUTHORIZE_URL = "https://www.google.com/accounts/OAuthAuthorizeToken?hd="
			+ DOMAIN;

	/**
	 * The base URL for a user's calendar metafeed (needs a username appened).
	 */
	public static final String METAFEED_URL_BASE = "https://www.google.com/calendar/feeds/";

	/**
	 * The string to add to a user's metafeed url to access the event feed for
	 * their primary calendar.
	 */
	public static final String EVENT_FEED_URL_SUFFIX = "/private/full";

	/**
	 * Points at the feed of calendars owned by the default user.
	 */
	public static final String API_USER_ACCESS = "https://www.google.com/calendar/feeds/default/owncalendars/full";

	/**
	 * The URL for the event feed on the default calendar.
	 */
	public static final String API_TODAY_TASK = "https://www.google.com/calendar/feeds/default/private/full?start-min=$1T00:00:00&start-max=$2T23:59:59";
}
