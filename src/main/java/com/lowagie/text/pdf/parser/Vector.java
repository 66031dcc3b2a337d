/*
 * Holds three float components that never change after construction; every arithmetic method reads
 * this vector and its argument and returns a new Vector, leaving both operands as they were. The
 * Matrix product reads nine entries through Matrix.get, so any Matrix passed in must answer
 * indices 0 through 8.
 */
package com.lowagie.text.pdf.parser;

public class Vector {
   private final float[] values = new float[]{0.0F, 0.0F, 0.0F};

   public Vector(float x, float y, float z) {
      this.values[0] = x;
      this.values[1] = y;
      this.values[2] = z;
   }

   /**
    * Index must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
    */
   public float get(int index) {
      return this.values[index];
   }

   /**
    * Multiplies this row vector by a 3x3 matrix read row by row from get(0..8), so (1, 1, 1)
    * yields the sum of each column.
    */
   public Vector cross(Matrix by) {
      float x = this.values[0] * by.get(0) + this.values[1] * by.get(3) + this.values[2] * by.get(6);
      float y = this.values[0] * by.get(1) + this.values[1] * by.get(4) + this.values[2] * by.get(7);
      float z = this.values[0] * by.get(2) + this.values[1] * by.get(5) + this.values[2] * by.get(8);
      return new Vector(x, y, z);
   }

   public Vector subtract(Vector other) {
      return new Vector(this.values[0] - other.values[0], this.values[1] - other.values[1], this.values[2] - other.values[2]);
   }

   public Vector add(Vector other) {
      return new Vector(this.values[0] + other.values[0], this.values[1] + other.values[1], this.values[2] + other.values[2]);
   }

   /**
    * Right-handed cross product: (1,0,0) with (0,1,0) gives i=0, j=0, k=1, that is (0,0,1).
    */
   public Vector cross(Vector b) {
      float i = this.values[1] * b.values[2] - this.values[2] * b.values[1];
      float j = -this.values[0] * b.values[2] + this.values[2] * b.values[0];
      float k = this.values[0] * b.values[1] - this.values[1] * b.values[0];
      return new Vector(i, j, k);
   }

   public float dot(Vector b) {
      float dotsum = this.values[0] * b.values[0] + this.values[1] * b.values[1] + this.values[2] * b.values[2];
      return dotsum;
   }

   public float length() {
      return (float)Math.sqrt((double)this.lengthSquared());
   }

   public float lengthSquared() {
      float sum = this.values[0] * this.values[0] + this.values[1] * this.values[1] + this.values[2] * this.values[2];
      return sum;
   }

   @Override
   public String toString() {
      return this.values[0] + "," + this.values[1] + "," + this.values[2];
   }
}
