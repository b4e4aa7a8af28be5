package com.obtazo.pbu.InterFace;

public class MessageFormat {

}
