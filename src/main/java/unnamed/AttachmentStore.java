package unnamed;

import java.io.File;

import kotlin.Unit;

/** A clip's image file, and clipboard content turned into a clip (AppTaskCoroutine label 2). */
public final class AttachmentStore {
   public ClipDatabase database;
   public ClipSyncManager manager;

   /** The stored image of the clip, or null for a clip without one. */
   public File download(ClipRequest clip) {
      return clip.image == null ? null : database.findImageFile(clip.id);
   }

   public ClipRequest prepare(ClipResult clip) {
      return (ClipRequest) new AppTaskCoroutine(manager, clip, null, 2).invokeSuspend(Unit.INSTANCE);
   }
}
