package glnk.client;

/**
 * Devices found by LanSearcher, then the end of the search.
 */
public interface LanSearcherListener {
    void onSearched(String userId, String passwd);

    void onSearchFinish();
}
