/*
 * Loads a properties resource once in the constructor and serves integer lookups from it.
 */
package com.cyratix.utils.app;

import android.content.res.Resources;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * <h>PropertyReader</h>
 */
public final class PropertyReader {

    private Properties properties = null;

    public PropertyReader(Resources resources, int rid) {
        // A missing or unloadable resource leaves an empty Properties rather than null, so getInt
        // still runs.
        Properties properties = new Properties();
        try (InputStream in = resources.openRawResource(rid)) {
            properties.load(in);
        }catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.properties = properties;
    }

    public final int getInt(String key) {
        int num = 0;
        if (properties.get(key) != null) {
            // A value that is not a plain integer throws NumberFormatException; a missing key logs
            // and gives 0.
            num = Integer.parseInt(String.valueOf(properties.get(key)));
        } else {
            Log.e("LoadProperties", "can't find key:" + key);
        }
        return num;
    }
}
