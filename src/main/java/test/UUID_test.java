/*
 * Prints one random version 4 UUID with a label.
 */
package test;

import java.util.UUID;

public class UUID_test {
    public static void main(String[] args) {
        UUID idOne = UUID.randomUUID();
 
        System.out.println("kkk: " + idOne);
    }
}
