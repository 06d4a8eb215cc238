/*
 * Fieldless Serializable payload type for the add-to-collection response.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class CollectBean implements Serializable {

}
