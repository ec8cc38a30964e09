/*
 * Holds the update dialogs' texts and icons. Plain strings are shown as they are, while the
 * formatter fields are invoked with a Release, the Downloading state or the error to build their
 * text.
 */
package unnamed;

/** Texts and icons of the update dialogs. */
public final class UpdateDialogConfig {
    public String versionLabel;
    public String checkLabel;
    public String checkingLabel;
    public String upToDateLabel;
    public MessageFormatter foundTitle;
    public LabelFormatter foundMessage;
    public MessageFormatter foundDetails;
    public Object foundIcon;
    public String updateLabel;
    public String laterLabel;
    public String cancelLabel;
    public String closeLabel;
    public String retryLabel;
    public String okLabel;
    public String downloadingLabel;
    public LabelFormatter downloadProgress;
    public String installingLabel;
    public String permissionTitle;
    public String permissionMessage;
    public String openSettingsLabel;
    public String failedTitle;
    public MessageFormatter failedMessage;
    public Object failedIcon;
}
