/*
 * AsyncTask base whose subclasses must supply getData and release, sharing the ApplicationHandler
 * instance; here doInBackground returns null, callGC is empty, and releaseFactory calls callGC
 * only for a non-null factory.
 */
package module.bean;

import android.content.Context;
import android.os.AsyncTask;

import module.common.http.factory.BaseFactory;
import module.handler.ApplicationHandler;

public abstract class BaseTask extends AsyncTask<String, Context, Void> {
    protected ApplicationHandler appHandler = ApplicationHandler.getInstance();

    public abstract <T extends ResponseData> T getData(int identifier);

    public abstract void release();

    public void callGC() {

    }

    @Override
    protected Void doInBackground(String... objects) {
        return null;
    }

    public void releaseFactory(BaseFactory factory) {
        if (factory != null) {
            callGC();
            return;
        }
    }
}
