package com.bravavio.ac18pro.util.getui.bean;

/**
 * Reply of the LT push server to ltPush (pda_more_api.php). The callers only pass it on as the
 * result, so it holds no fields.
 */
public class LTPushResponseModel {
}
