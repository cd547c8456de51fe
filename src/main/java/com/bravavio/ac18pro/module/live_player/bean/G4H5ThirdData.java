package com.bravavio.ac18pro.module.live_player.bean;

/**
 * 4G card status whose recharge runs on a third-party web page (thirdData.type "h5mall").
 */
public class G4H5ThirdData {
    private ThirdData thirdData;

    public ThirdData getThirdData() {
        return thirdData;
    }

    public void setThirdData(ThirdData thirdData) {
        this.thirdData = thirdData;
    }

    public static class ThirdData {
        // page url
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
