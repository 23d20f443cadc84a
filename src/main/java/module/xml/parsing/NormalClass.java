/*
 * Loads the raw resource R.raw.normal as UTF-8 text, deserializes it with Simple XML's Persister
 * into MainData, and keeps its categories in listdata. The class extends ActivityBase but is built
 * with a plain constructor that stores a Context. normalXmlParsing does all the work; callers run
 * it and then read listdata. If reading or parsing fails, listdata is left as it was, which is
 * null before any successful call.
 */
package module.xml.parsing;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.galvavia.charadasadivinheaspalavras.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import module.activity.ActivityBase;
import module.datanew.Category;
import module.datanew.MainData;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class NormalClass extends ActivityBase {

    MainData data1 = null;
    Serializer serializer = null;
    ByteArrayInputStream reader = null;
    Context context;

    public List<Category> listdata;

    public NormalClass(Context context) {

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void normalXmlParsing() {
        try {
            InputStream inputStream = context.getResources()
                    .openRawResource(R.raw.normal);

            // Collects the whole resource in memory before parsing.
            StringBuilder builder = new StringBuilder();

            InputStreamReader streamReader = new InputStreamReader(inputStream, "UTF-8");
            char[] b = new char[1024];
            int readLen = 0;
            try {
                // read() returns -1 at end of stream, which ends the loop. The reader decodes
                // across chunks, so a character split between two chunks stays whole.
                while ((readLen = streamReader.read(b)) >= 0) {

                    // Only readLen chars are appended, because the last read usually fills the
                    // buffer only partly.
                    builder.append(b, 0, readLen);

                }
            } catch (IOException e) {
                Log.e("Tag", "Problem when reading from stream", e);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("Tag", "Problem when closing input stream", e);
                }
            }

            String xmlData = builder.toString();

            serializer = new Persister();
            // The decoded text is encoded again with the platform default charset before Simple
            // reads the bytes.
            reader = new ByteArrayInputStream(xmlData.getBytes());
            // With strict set to false, XML elements and attributes that have no matching field in
            // MainData are skipped instead of raising an exception.
            data1 = serializer.read(MainData.class, reader, false);
            if (data1 != null) {
                listdata = data1.categories;
            }
        } catch (Exception e) {
            // Any failure, including a parse error, is logged and swallowed, so the caller cannot
            // tell failure from an empty result except by checking listdata.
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
            // The parser and stream are dropped after each call, and the next call creates new
            // ones. data1 keeps the last parsed object.
            reader = null;
            serializer = null;
        }

    }
}
