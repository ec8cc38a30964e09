package unnamed;

/** A failed server or sync step; code is what the caller reports (offline, server, closed, ...). */
public final class ServerException extends Exception {
   public String code;

   public ServerException(String message) {
      super(message);
   }
}
