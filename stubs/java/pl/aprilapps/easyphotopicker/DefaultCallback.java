package pl.aprilapps.easyphotopicker;

/** Stand-in for EasyImage (not served by any registry): errors and cancels do nothing unless overridden. */
public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
