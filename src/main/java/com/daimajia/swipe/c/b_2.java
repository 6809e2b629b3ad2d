/*
 * Declares operations over SwipeLayout instances, integer positions and an Attributes.Mode,
 * including queries that return SwipeLayout and Integer lists.
 */
package com.daimajia.swipe.c;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public interface b_2 {
    void a(SwipeLayout layout);

    void a(com.daimajia.swipe.util.Attributes.Mode mode);

    void b(int position);

    void b(SwipeLayout layout);

    void c(int position);

    List<SwipeLayout> d();

    boolean d(int position);

    void e();

    com.daimajia.swipe.util.Attributes.Mode f();

    List<Integer> g();
}
