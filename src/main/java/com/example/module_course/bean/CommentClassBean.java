/*
 * Fieldless Serializable payload type for the course-comment response.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class CommentClassBean implements Serializable {

}
