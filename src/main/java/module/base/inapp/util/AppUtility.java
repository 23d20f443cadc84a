package module.base.inapp.util;

import java.util.UUID;

/**
 * The store's product of each premium screen, named by its constant.
 */
public class AppUtility {

	public enum INAPP_PRODUCTS_FOR_PREMIUM {
		premium_categories;

		public String getProductId() {
			return name();
		}
	}

	public enum INAPP_PRODUCTS1_FOR_PREMIUM {
		premium_categories_1;

		public String getProductId() {
			return name();
		}
	}

	public enum INAPP_PRODUCTS2_FOR_PREMIUM {
		premium_categories_2;

		public String getProductId() {
			return name();
		}
	}

	public enum INAPP_PRODUCTS3_FOR_PREMIUM {
		premium_categories_3;

		public String getProductId() {
			return name();
		}
	}

	/**
	 * A new random payload for each purchase request.
	 */
	public static String generateDeveloperPayload() {
		return UUID.randomUUID().toString();
	}
}
