package android.support.c.a;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.internal.track.sender.EventSender;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

/**
 * The ad SDK's tracking facade (own code under the name its callers use): BI events go to the
 * SDK's event sender, filed under their event name, with the app id and the ad parameters that
 * were set; local files are read from the app's files folder.
 */
public final class d {

  private static Context context;
  private static String appId;
  private static String adParams;

  public static synchronized void a(Context context, String appId) {
    d.context = context == null ? null : context.getApplicationContext();
    d.appId = appId;
  }

  public static synchronized void b(String adParams) {
    d.adParams = adParams;
  }

  public static void a(String event, Map<String, String> params) {
    try {
      JSONObject body = new JSONObject(params);
      body.putOpt("appId", appId);
      if (!TextUtils.isEmpty(adParams)) {
        body.put("adParams", adParams);
      }
      EventSender.getInstance().logEvent(event, body);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The file's bytes, or null when there is no context yet or no such file.
   */
  public static byte[] a(String fileName) {
    if (context == null) {
      return null;
    }
    File file = new File(context.getFilesDir(), fileName);
    byte[] bytes = new byte[(int) file.length()];
    try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
      in.readFully(bytes);
      return bytes;
    } catch (IOException e) {
      return null;
    }
  }
}
