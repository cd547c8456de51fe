/*
 * No-op echo canceler used as the base type: it always reports disabled.
 */
package glnk.audiodevice;

class DefaultEchoCanceler {
    public DefaultEchoCanceler() {
    }
    
    public boolean getEnabled() {
        return false;
    }

    public void release() {
    }

    public int setEnabled(boolean enable) {
        // Returns -1, never AudioEffect.SUCCESS, so callers treat enabling as failed.
        return -1;
    }
}
