/*
 * Declares a self-typed generic interface and a set of nested interfaces, all extending
 * com.google.android.gms.common.data.c and adding no members of their own; nested b holds two more
 * nested interfaces.
 */
package com.google.android.gms.plus.a.b;

/**
 * Only the outer interface passes a type argument (itself); every nested one extends c as a raw
 * type.
 */
public interface a extends com.google.android.gms.common.data.c<a>
{

    public static interface b extends com.google.android.gms.common.data.c
    {

        public static interface b_2 extends com.google.android.gms.common.data.c
        {
        }


        public static interface a_2 extends com.google.android.gms.common.data.c
        {
        }

    }


    public static interface a_2 extends com.google.android.gms.common.data.c
    {
    }


    public static interface c extends com.google.android.gms.common.data.c
    {
    }


    public static interface d extends com.google.android.gms.common.data.c
    {
    }


    public static interface e extends com.google.android.gms.common.data.c
    {
    }


    public static interface f extends com.google.android.gms.common.data.c
    {
    }


    public static interface g extends com.google.android.gms.common.data.c
    {
    }

}
