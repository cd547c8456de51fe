/*
 * A background countdown tied to one play channel. It sleeps for a given number of seconds off the
 * main thread and then finishes. Every callback on the main thread is left empty.
 */
package com.bravavio.ac18pro.module.lan_live_player;

import android.os.AsyncTask;

     public class WaitStreamTask extends AsyncTask<Integer, String, String> {

        public final static String TAG = "WaitStreamTask";

        LanPlayChannel mPlayChannel;

        public void SetCancelSignalNotSend()
        {
            mCancelSignalSend = false;
        }

        /**
         * Starts as true and changes only through SetCancelSignalNotSend. It is package-private,
         * so other code in this package can read it.
         */
        boolean mCancelSignalSend = true;

        public WaitStreamTask(LanPlayChannel playChannel){
            this.mPlayChannel = playChannel;
        }

        @Override
        public void onPreExecute() {
        }

        //等待指定秒数后结束
        @Override
        public String doInBackground(Integer... params) {
            // params[0] is the wait in seconds. Zero or a negative value returns at once, and
            // running the task with no argument throws ArrayIndexOutOfBoundsException. An
            // interrupt, such as the one from cancel(true), ends the wait early through the catch.
            int i = params[0];

            // 每秒递减一次
            while (i > 0) {
                try {
                    Thread.sleep(1000);

                    i--;
                } catch (Exception e) {
                    return null;
                }
            }

            return null;
        }


        @Override
        public void onProgressUpdate(String... progresses) {

        }

        @Override
        public void onPostExecute(String s) {

        }

        @Override
        public void onCancelled() {

        }
    }
