/*
 * Parses an XML raw resource, whose id is given to the constructor, into PremiumDatad with Simple
 * XML and keeps its categories in premiumCategoryList. premiumCategoryXmlParsing gets the text
 * from readRawTextFile and then deserializes it. Callers run it and then read the list, which is
 * unchanged when anything fails.
 */
package module.xml.parsing;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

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

public class PremiumCategory1Class extends ActivityBase {

    PremiumDatad data = null;
    Serializer serializer = null;
    ByteArrayInputStream reader = null;
    Context context;
    public List<PremiumCategory> premiumCategoryList;
    /**
     * Raw resource id from the caller. If no raw resource has this id, openRawResource throws
     * Resources.NotFoundException, which premiumCategoryXmlParsing catches and logs.
     */
    int preCatagory;

    public PremiumCategory1Class(Context context, int categoryid) {

        this.context = context;
        this.preCatagory = categoryid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void premiumCategoryXmlParsing() {
        try {

            // readRawTextFile returns null on a read error. getBytes then throws
            // NullPointerException, which the catch below logs, leaving the list unchanged.
            String xmlData = readRawTextFile();

            serializer = new Persister();
            reader = new ByteArrayInputStream(xmlData.getBytes());
            // Non-strict mode skips XML content that has no matching field in PremiumDatad.
            data = serializer.read(PremiumDatad.class, reader, false);
            if (data != null) {
                premiumCategoryList = data.categories;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("TAG", "catch .. " + e.toString());
        } finally {

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.v("TAG", "finallt : " + e.toString());
                }
            }
            reader = null;
            serializer = null;
        }
    }

    public String readRawTextFile() {

        InputStream inputStream = context.getApplicationContext().getResources().openRawResource(preCatagory);

        // Decodes with the platform default charset, not an explicit one.
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        StringBuilder text = new StringBuilder();
        try {
            while ((line = buffreader.readLine()) != null) {
                text.append(line);
                // readLine strips line endings, so each line gets '\n' back. The text therefore
                // ends with a newline whenever the file has any lines.
                text.append('\n');
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                // Closing the BufferedReader also closes the InputStreamReader and the raw stream
                // beneath it.
                buffreader.close();
            } catch (IOException e) {
            }
        }
        return text.toString();
    }
}
