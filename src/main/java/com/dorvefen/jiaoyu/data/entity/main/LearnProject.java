package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Answer of the project list and info requests; no field is read.
 */
public class LearnProject {
}
