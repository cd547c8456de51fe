package glnk.client;

/**
 * Steps and results of a factory self-test run by FactoryAutoTest.
 */
public interface FactoryAutoTestListener {
    void onConnFlow(int flow);

    void onItemStart(int item);

    void onItemResult(int item, int result, String rspData);

    void onEnds();
}
