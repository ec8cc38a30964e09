package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.velsatix.cliplark.MainActivity;
import com.velsatix.cliplark.R;

import java.util.List;

/** The clip history as the sync pass sees it: its size, and clips a Mac sent announced. */
public final class ClipHistory {
   public Context context;
   public ClipDatabase database;

   public int count() {
      return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "clips", "deleted = 0");
   }

   /** The clips are in the store already (pulled); with notify each one is shown as a notification that opens it. */
   public void addReceived(List clips, boolean notify) {
      if (!notify) {
         return;
      }
      NotificationManager manager = context.getSystemService(NotificationManager.class);
      manager.createNotificationChannel(new NotificationChannel("received", context.getString(R.string.received_channel), NotificationManager.IMPORTANCE_DEFAULT));
      for (Object item : clips) {
         ClipRequest clip = (ClipRequest) item;
         Notification notification = new Notification.Builder(context, "received")
               .setSmallIcon(android.R.drawable.ic_menu_share)
               .setContentTitle(context.getString(R.string.received_title))
               .setContentText(clip.text != null ? clip.text : clip.title)
               .setAutoCancel(true)
               // A tap opens that clip (MainActivity's "open" extra); a request code per clip keeps the extras apart.
               .setContentIntent(PendingIntent.getActivity(context, clip.id.hashCode(),
                     new Intent(context, MainActivity.class).putExtra("open", clip.id).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE))
               .build();
         manager.notify(clip.id.hashCode(), notification);
      }
   }
}
