package com.example.module_course.bean;

import java.io.Serializable;

/**
 * The user_info of a login answer; nothing of it is read here.
 */
public class UserLogin implements Serializable {
}
