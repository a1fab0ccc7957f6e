/*
 * Holds an empty nested permission class that declares no permission names.
 */
package com.dorvefen.reader;

public  final class Manifest {
  public static final class permission {
  }
}
