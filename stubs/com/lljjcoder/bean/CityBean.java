package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the city picker library, which no registry serves: a place, shown by its name.
 */
public class CityBean {
    public String name;
    public List<Object> children = new ArrayList<>();

    @Override
    public String toString() {
        return name;
    }
}
