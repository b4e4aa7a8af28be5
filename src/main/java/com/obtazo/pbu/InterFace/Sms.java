package com.obtazo.pbu.InterFace;

public class Sms {

}
