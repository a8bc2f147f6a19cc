package com.lanrator.star.model;

/**
 * @Description:  公共
 */
public class Modle {
}
