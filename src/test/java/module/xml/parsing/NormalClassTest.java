/*
 * Checks that NormalClass keeps a multi-byte UTF-8 letter whole when that letter straddles byte
 * 1024 of the XML it parses. The test builds a one-category document with a long name and gives it
 * to the parser through a ContextWrapper whose resources return this document. It then compares
 * the first parsed category name with the name that was written.
 */
package module.xml.parsing;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NormalClassTest {

	@Test
	public void anAccentedLetterAcrossTheReadChunksStaysWhole() throws Exception {
		String head = "<?xml version=\"1.0\" encoding=\"utf-8\"?><data><categories><category><name>";
		StringBuilder name = new StringBuilder();
		// The head is ASCII, so its characters and bytes match; padding to 1023 characters puts
		// the next letter at byte offset 1023.
		while (head.length() + name.length() < 1023) {
			name.append('a');
		}
		name.append("é");   // its two bytes are the 1024th and the 1025th
		final byte[] xml = (head + name + "</name><questionslist><questions>x</questions></questionslist></category></categories></data>").getBytes("UTF-8");
		final Resources real = RuntimeEnvironment.getApplication().getResources();
		// Only getResources is overridden; all other context calls go to the real application.
		Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public Resources getResources() {
				return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						// Every raw resource id gets this same document, so the test does not
						// depend on which id NormalClass opens.
						return new ByteArrayInputStream(xml);
					}
				};
			}
		};
		NormalClass normal = new NormalClass(context);
		normal.normalXmlParsing();
		// A split letter decoded in two parts would yield replacement characters and fail this
		// comparison.
		assertEquals(name.toString(), normal.listdata.get(0).name);
	}
}
