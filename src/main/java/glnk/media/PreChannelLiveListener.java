package glnk.media;

/**
 * Outcome of starting live view on a pre-connected channel.
 */
public interface PreChannelLiveListener {
    void onLiveSuccess();

    void onLiveFailed(int result);
}
