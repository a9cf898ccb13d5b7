/*
 * Single callback a register screen exposes for starting image choice.
 */
package com.garreno.app.Authentication.Register.View;

public interface RegisterView {
    void chooseImage();
}
