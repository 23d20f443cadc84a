/*
 * Reads the fixed raw resource R.raw.precatagory1 as text and deserializes it with Simple XML into
 * PremiumDatad, keeping its categories in premiumCategoryList. It takes the same read-then-parse
 * path as PremiumCategory1Class. Here, though, the resource is read before the try block in
 * premiumCategoryXmlParsing, so errors from opening it reach the caller.
 */
package module.xml.parsing;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.galvavia.charadasadivinheaspalavras.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import module.activity.ActivityBase;
import module.datanew.PremiumCategory;
import module.datanew.PremiumDatad;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class PremiumCategoryClass extends ActivityBase {
    PremiumDatad data = null;
    Serializer serializer = null;
    ByteArrayInputStream reader = null;
    Context context;
    public List<PremiumCategory> premiumCategoryList;

    public PremiumCategoryClass(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    public void premiumCategoryXmlParsing() {

        // A null result from a read error makes getBytes throw NullPointerException inside the
        // try, where it is only logged.
        String xmlData = readRawTextFile();
        try {
             serializer = new Persister();
             reader = new ByteArrayInputStream(xmlData.getBytes());
            // Non-strict mode ignores XML content with no matching field in PremiumDatad.
            data = serializer.read(PremiumDatad.class, reader, false);
            if (data != null) {
                premiumCategoryList = data.categories;
            }
        }catch (Exception e) {
            // Parse failures are logged at debug level and swallowed, leaving premiumCategoryList
            // as it was.
            Log.d("exaception ",e.toString());
        } finally {

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            // Parser and stream are discarded after each call. data keeps the last result.
            reader = null;
            serializer = null;
        }
    }

    public String readRawTextFile() {

        InputStream inputStream = context.getApplicationContext().getResources().openRawResource(R.raw.precatagory1);

        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        StringBuilder text = new StringBuilder();
        try {
            while ((line = buffreader.readLine()) != null) {
                text.append(line);
                // Restores the line ending that readLine removes.
                text.append('\n');
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                buffreader.close();
            } catch (IOException e) {
            }
        }
        return text.toString();
    }
}
