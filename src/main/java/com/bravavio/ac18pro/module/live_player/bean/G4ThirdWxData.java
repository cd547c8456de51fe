package com.bravavio.ac18pro.module.live_player.bean;

/**
 * 4G card status whose recharge runs in a WeChat mini program (thirdData.type "wxMiniApp").
 */
public class G4ThirdWxData {
    private ThirdData thirdData;

    public ThirdData getThirdData() {
        return thirdData;
    }

    public void setThirdData(ThirdData thirdData) {
        this.thirdData = thirdData;
    }

    public static class ThirdData {
        // mini program app id, its user name and the page path
        private String id;
        private String userName;
        private String path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
